package gg.normetro.hunter.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.hunter.SquireHunter;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class HunterInfoBox extends OverlayPanel {
    private static int[] intConstants;
    private static String[] labels;

    private final TaskManager taskManager;
    private final SquireHunter hunter;

    @Inject
    private HunterInfoBox(SquireHunter plugin) {
        this.hunter = plugin;
        this.taskManager = plugin.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    /* Render info box */

    @Override
    public Dimension render(Graphics2D graphics) {
        if (hunter.isPaintDisabled()) {
            return null;
        }
        
        Duration duration = Duration.between(hunter.getStarted(), Instant.now());

        panelComponent.setBorder(new Rectangle(
                intConstants[0], intConstants[0],
                intConstants[0], intConstants[0]
        ));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_YELLOW)
                .text(labels[intConstants[1]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[intConstants[2]])
                .right(labels[intConstants[3]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[intConstants[4]])
                .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[intConstants[5]])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[intConstants[6]])
                .right("" + hunter.getEventCount() + "" + getHourlyRate(hunter.getEventCount()) + "")
                .build());

        final int width = intConstants[7];
        panelComponent.setPreferredSize(new Dimension(width + intConstants[8], intConstants[1]));

        return super.render(graphics);
    }

    public long getHourlyRate(int eventCount) {
        Duration duration = Duration.between(hunter.getStarted(), Instant.now());

        return !duration.isZero() ?
                (int) ((double) eventCount * Duration.ofHours(1).toMillis() / duration.toMillis()) : 0;
    }

    private static void initIntConstants() {
        intConstants = new int[11];
        intConstants[0] = 10;
        intConstants[1] = 0;
        intConstants[2] = 1;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 258;
        intConstants[8] = 20;
        intConstants[9] = 6;
        intConstants[10] = 8;
    }

    private static void initLabels() {
        labels = new String[intConstants[9]];
        labels[intConstants[1]] = decryptDes("", "");
        labels[intConstants[2]] = decryptAes("", "");
        labels[intConstants[3]] = decodeXor("", "");
        labels[intConstants[4]] = decryptAes("", "");
        labels[intConstants[5]] = decryptDes("", "");
        labels[intConstants[6]] = decryptAes("", "");
    }

    private static String decryptDes(String cipherText, String password) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec desKey = new SecretKeySpec(
                    Arrays.copyOf(keyBytes, intConstants[10]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, desKey);

            byte[] plainTextBytes = cipher.doFinal(
                    Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));

            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptAes(String cipherText, String password) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec aesKey = new SecretKeySpec(keyBytes, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, aesKey);

            byte[] plainTextBytes = cipher.doFinal(
                    Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));

            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encodedStr, String xorKey) {
        encodedStr = new String(Base64.getDecoder().decode(encodedStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decodedStr = new StringBuilder();
        char[] keyChars = xorKey.toCharArray();
        int xorIndex = intConstants[1];

        for (char currentChar : encodedStr.toCharArray()) {
            decodedStr.append((char) (currentChar ^ keyChars[xorIndex % keyChars.length]));
            xorIndex++;
        }

        return String.valueOf(decodedStr);
    }



    static {
        initIntConstants();
        initLabels();
    }
}
