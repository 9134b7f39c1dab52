// Stand-in for the Meiqia SDK's image entry point (com.meiqia.meiqiasdk.imageloader.MQImage):
// holds the image loader the chat screens use.
package com.meiqia.meiqiasdk.imageloader;

public class MQImage {

    private static MQImageLoader imageLoader;

    public static void setImageLoader(MQImageLoader loader) {
        imageLoader = loader;
    }
}
