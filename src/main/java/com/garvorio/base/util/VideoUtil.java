/*
 * Reads a video's height, width and duration with a fresh MediaMetadataRetriever per call,
 * releasing it before parsing, and uses the duration to judge whether a file exceeds a
 * size-per-second budget.
 */
package com.garvorio.base.util;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class VideoUtil {


    //视频高度
    public static int getVideoHeight(String videoPath) {
        //视频路径
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(videoPath);

        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        release(retr);
        // Missing metadata gives null, and parseInt then throws NumberFormatException to the
        // caller.
        return Integer.parseInt(height);
    }


    /**
     * 获得视频宽度
     *
     * @param videoPath 视频路径
     */

    public static int getVideoWidth(String videoPath) {
        //视频路径
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(videoPath);
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        release(retr);
        return Integer.parseInt(width);
    }


    /**
     *  获取视频时长，以秒为单位
     * @param videoPath
     */

    public static  double getVideoTime(String videoPath) {
        double videoTime = 0;
        //视频路径
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(videoPath);
        // 获取视频时长
        String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        release(retr);
        try {
            // Metadata is in milliseconds: 95500 becomes 95.5, and null or unparsable text leaves
            // the result at 0.
            videoTime = Double.parseDouble(duration)/1000;  //单位为毫秒，转换为秒
        } catch (Exception e) {
            e.printStackTrace();
        }

        return videoTime;
    }

    private static void release(MediaMetadataRetriever retr) {
        try {
            retr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean shouldVideoCompress(String path){
        long fileLength = FileUtils.getFileLength(path);
        // The budget is 200 KiB per second: a 10 s video allows 2,048,000 bytes, and a duration
        // read as 0 makes any positive length exceed it.
        if(fileLength > (200 * 1024.0 * getVideoTime(path))){
            return true;
        }
        return false;
    }
}
