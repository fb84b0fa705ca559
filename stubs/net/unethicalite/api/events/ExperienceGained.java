/* Stand-in of the Unethicalite API for this project's build and start (stubs/): not the real API. */
package net.unethicalite.api.events;

import lombok.Value;
import net.runelite.api.Skill;

@Value
public class ExperienceGained {
    Skill skill;
}
