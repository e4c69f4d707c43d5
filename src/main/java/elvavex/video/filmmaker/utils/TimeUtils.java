/*
 * Formats durations as m:ss and sorts media items by start time.
 */
package elvavex.video.filmmaker.utils;

import java.util.ArrayList;

import elvavex.video.filmmaker.model.MediaItem;

public class TimeUtils {

    /**
     * Hours are dropped by the modulo. 125000 ms gives "2:05", and 3725000 ms (1h 2m 5s) also
     * gives "2:05".
     */
    public static String formatDuration(long durationMs) {
        String result = "";
        long sec = durationMs / 1000 % 60;
        long min = durationMs / (60 * 1000) % 60;
        result = "" + (min == 0 ? "0" : (min < 10 ? "" + min : min));
        result += ":" + (sec == 0 ? "00" : (sec < 10 ? "0" + sec : sec));
        return result;
    }

    /**
     * Bubble sort in place, largest getStartMs first. Only strictly smaller-before-larger pairs
     * are swapped, so items with equal starts keep their relative order.
     */
    public static void sortByStartDescending(ArrayList<MediaItem> mediaList) {
        if (mediaList == null || mediaList.size() == 0) {
            return;
        }
        for (int i = 0; i < mediaList.size(); ++i) {
            for (int j = 1; j < mediaList.size() - i; ++j) {
                if (mediaList.get(j - 1).getStartMs() < mediaList.get(j).getStartMs()) {
                    MediaItem temp = mediaList.get(j - 1);
                    mediaList.set(j - 1, mediaList.get(j));
                    mediaList.set(j, temp);
                }
            }
        }
    }
}
