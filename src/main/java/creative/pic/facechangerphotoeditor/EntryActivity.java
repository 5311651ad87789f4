package creative.pic.facechangerphotoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;

import unnamed.FaceListAdapter;
import unnamed.ImageItem;

/**
 * The app's start: the face list. A tap on an item makes it the current one.
 */
public class EntryActivity extends Activity implements FaceListAdapter.FaceListListener {
    public static EntryActivity instance;
    public static Context appContext;
    public static GridView faceListView;

    public FaceListAdapter faceListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        appContext = getApplicationContext();
        setContentView(R.layout.activity_entry);
        faceListView = findViewById(R.id.face_list);
        faceListView.setOnItemClickListener((parent, view, position, id) ->
                faceListAdapter.setCurrentItem((ImageItem) parent.getItemAtPosition(position)));

        faceListAdapter = new FaceListAdapter();
        faceListAdapter.setListener(this);
        faceListAdapter.onInitialized(this, getIntent());
        FaceListAdapter.loadDefaultFaces();
    }

    @Override
    public void onImageReady(Bitmap bitmap, String path) {
        Log.i("FSL", "Face ready: " + path);
    }

    @Override
    public void onError(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onActionRequested(int action) {
        Log.i("FSL", "Face mode requested: " + action);
    }
}
