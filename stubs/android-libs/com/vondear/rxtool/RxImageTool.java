// Stand-in for RxTool (RxKit, not served by the registry): only the members this app calls, on plain Android APIs.
package com.vondear.rxtool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Image helpers.
 */
public class RxImageTool {

    /**
     * Loads and decodes the image at url: a network or file: URL, or a local file path. Blocks, so
     * call it off the main thread. Null when it can't be read or decoded.
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        InputStream in = null;
        try {
            if (url.startsWith("/")) {
                in = new FileInputStream(url);
            } else {
                in = new URL(url).openStream();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            byte[] data = out.toByteArray();
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
