// Stand-in for the app's backend, which can't be had: the CDN's images, drawn rather than stored.
package shopserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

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

    /** A black-on-white QR code of the text, size pixels square, as a PNG. */
    static byte[] qr(String text, int size) throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
