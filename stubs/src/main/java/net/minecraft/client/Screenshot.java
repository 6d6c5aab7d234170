// Plain stand-in for net.minecraft.client.Screenshot; not the real API.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.*;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import com.mojang.blaze3d.pipeline.RenderTarget;
import net.minecraft.network.chat.Component;

public final class Screenshot {
    public static void grab(File gameDirectory, String name, RenderTarget target, int downscale, Consumer<Component> callback) {
        int width = Math.max(1, target.width / downscale), height = Math.max(1, target.height / downscale);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, target.pixel(x * downscale, y * downscale));
        File file = new File(new File(gameDirectory, "screenshots"), name);
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(image, "png", file);
            callback.accept(Component.literal("Saved screenshot as " + file.getName()));
        } catch (IOException error) {
            callback.accept(Component.literal("Couldn't save screenshot: " + error.getMessage()));
        }
    }

    private Screenshot() {}
}
