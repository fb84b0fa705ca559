/* Stand-in of the RuneLite client for this project's build and start (stubs/): not the real client. */
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.ChatMessageType;

@Value
public class ChatMessage {
    ChatMessageType type;
    String message;
}
