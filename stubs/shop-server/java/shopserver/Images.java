// Stand-in for the app's backend, which can't be had: the CDN's images, drawn rather than stored.
package shopserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** One small solid-colour PNG per image path, its colour derived from the path. */
final class Images {
    private static final int SIZE = 64;
    private static final Map<String, byte[]> CACHE = new HashMap<>();

    private Images() {
    }

    static synchronized byte[] png(String path) throws IOException {
        byte[] cached = CACHE.get(path);
        if (cached != null) {
            return cached;
        }
        int h = path.hashCode();
        // Keep each channel in 64..255 so the images are light enough to tell apart on screen.
        int r = 64 + ((h >>> 16) & 0xFF) * 191 / 255;
        int g = 64 + ((h >>> 8) & 0xFF) * 191 / 255;
        int b = 64 + (h & 0xFF) * 191 / 255;
        int[] pixels = new int[SIZE * SIZE];
        Arrays.fill(pixels, (r << 16) | (g << 8) | b);
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, SIZE, SIZE, pixels, 0, SIZE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        byte[] bytes = out.toByteArray();
        CACHE.put(path, bytes);
        return bytes;
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        } else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (p.endsWith(".gif")) {
            return "image/gif";
        } else if (p.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }
}
