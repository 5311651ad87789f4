package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Where the app keeps its saved pictures. */
public class FileHelper {
    public static File getPicturesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Creates the folder when it is missing; an existing folder is fine as it is.
        dir.mkdirs();
        return dir;
    }

    /** The saved pictures, oldest first, so the newest is last. */
    public static List<File> listFiles(Context context) {
        File[] files = getPicturesDir(context).listFiles(File::isFile);
        // listFiles gives null when the folder can't be listed; that counts as no pictures.
        if (files == null) return new ArrayList<>();
        List<File> list = new ArrayList<>(Arrays.asList(files));
        // The name breaks ties between equal modification times, so the order is stable.
        list.sort(Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
        return list;
    }

    /** A new file for a picture; names follow the time taken, so they sort in that order. */
    public static File newPictureFile(Context context) {
        // Locale.US keeps the digits Western on every device, so the names sort as text.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(getPicturesDir(context), "FSL_" + stamp + ".jpg");
    }
}
