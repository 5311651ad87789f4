/*
 * Keeps float arrays as small JSON files in the app's private storage, and saves or deletes PNG
 * images in a directory given by the caller. saveVertices writes {"verts": [...]} under key +
 * ".json" through writeJsonFile. loadVertices reads that back through readJsonFile, which also
 * searches the bundled "vertices" assets. I/O and JSON errors are caught and become false, null or
 * an empty JSON object rather than being thrown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileCache {

    public Context context;

    public FileCache(Context context) {
        this.context = context;
    }

    public boolean saveVertices(String key, float[] verts) {
        // A null array writes nothing and returns false.
        if (verts == null) return false;
        try {
            JSONObject j = new JSONObject();
            JSONArray ja = new JSONArray();
            for (float f : verts) {
                // JSONArray rejects NaN and infinite values with a JSONException, so the method
                // then returns false without writing.
                ja.put(f);
            }
            j.put("verts", ja);
            // true only means the JSON was built. A write error is caught inside writeJsonFile and
            // does not change this result.
            writeJsonFile(key, j.toString());
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }


    public float[] loadVertices(String key) {
        try {
            // When neither location has the file, the text is "{}", so getJSONArray throws and the
            // method returns null.
            JSONObject j = new JSONObject(readJsonFile(key));
            JSONArray ja = j.getJSONArray("verts");
            ArrayList<Float> list = new ArrayList<>();
            for (int n = 0; n < ja.length(); n++)
                list.add((float) ja.getDouble(n));
            return FloatArrays.toPrimitive(list.toArray(new Float[0]), 0.0f);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void writeJsonFile(String key, String json) {
        // An existing file with this key is overwritten.
        try (FileOutputStream fOut = context.openFileOutput(key + ".json", Context.MODE_PRIVATE)) {
            // getBytes uses the default charset, the same one that the InputStreamReader in
            // readJsonFile uses to read it back.
            fOut.write(json.getBytes());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Reads from app storage first, then from the bundled "vertices" assets.
    public final String readJsonFile(String key) {
        // Stays "{}" when the file is in neither location or reading fails, so callers get an
        // empty object rather than null.
        String json = "{}";
        try {
            String fileName = key + ".json";
            InputStream inputStream;
            // A saved file shadows a bundled asset of the same name.
            if (Arrays.asList(context.fileList()).contains(fileName)) {
                inputStream = context.openFileInput(fileName);
            } else if (Arrays.asList(context.getAssets().list("vertices")).contains(fileName)) {
                inputStream = context.getAssets().open("vertices/" + fileName);
            } else {
                inputStream = null;
            }
            if (inputStream != null) {
                try (inputStream) {
                    int size = inputStream.available();
                    char[] buffer = new char[size];
                    InputStreamReader isr = new InputStreamReader(inputStream);
                    isr.read(buffer);
                    json = new String(buffer);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    public boolean deletePng(String id, String path) {
        File file = new File(path + File.separator + id + ".png");
        // Returns false when the file does not exist or cannot be deleted.
        return file.delete();
    }

    public boolean savePng(String id, Bitmap bmp, String path) {
        if (bmp == null)
            return false;
        try {
            File file = new File(path + File.separator + id + ".png");
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect. An existing file with this
            // name is replaced.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.close();
            return true;
        } catch (IOException e) {
            return false;
        }

    }
}
