/*
 * Keeps a static list of face items and rebuilds it from bundled assets, device files or search
 * results, binding it to EntryActivity's face list view through a new FaceItemAdapter each time.
 * Selecting an item either starts a bitmap load, whose result reaches the static listener through
 * ImageLoadCallback, or passes the item's mode to the listener as an action. Saved pictures are
 * recorded and may open the gallery detail screen. The list, listener, context and recording flag
 * are static, so every instance shares them, and onInitialized must run before anything that reads
 * appContext.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import creative.pic.facechangerphotoeditor.EntryActivity;
import creative.pic.facechangerphotoeditor.GalleryDetailActivity;
import creative.pic.facechangerphotoeditor.R;

import java.io.File;
import java.util.List;

public class FaceListAdapter extends Presenter implements ImageItem.Listener {
    /**
     * Receives loaded bitmaps, localized error texts and action requests.
     */
    public interface FaceListListener {
        void onImageReady(Bitmap bitmap, String path);
        void onError(String title, String message);

        void onActionRequested(int action);
    }

    /**
     * Target of the latest mode-1 load started in setCurrentItem, and each such selection replaces
     * it.
     */
    public ImageLoadCallback bitmapCallback;

    public ImageItem currentItem;

    /**
     * Receives the path of the last listed file in onInitialized.
     */
    public final ObservableValue<String> pathLiveData = new ObservableValue<>(8);

    /**
     * Set in onInitialized, and onPictureSaved and onBitmapFailed read it, so they need
     * onInitialized to have run first.
     */
    public static Context appContext;
    public final static UrlHelper urlHelper = new UrlHelper();
    /**
     * Static and shared by all instances: the show methods swap in a new list, while
     * loadDefaultFaces refills the current one in place.
     */
    public static ItemList<ImageItem> faceItems = new ArrayItemList<>();

    public final ObservableValue<Boolean> flashEnabled = new ObservableValue<>(8);
    public final ObservableValue<Boolean> gridEnabled = new ObservableValue<>(8);
    public final ObservableValue<Boolean> mirrorEnabled = new ObservableValue<>(8);

    /**
     * Static, so the recording state is shared across instances, and every constructor call resets
     * it to false.
     */
    public static final ObservableValue<Boolean> recordingFlag = new ObservableValue<>(8);
    public static ObservableValue<String> currentPath = new ObservableValue<>(8);
    /**
     * Static, so setListener on any instance replaces the listener for all of them.
     */
    public static FaceListListener listener;

    /**
     * Refills the shared list with bundled asset images, where entries with a leading number use
     * the ImageItem constructor that takes that number.
     */
    public static void loadDefaultFaces(){
        if(faceItems != null) faceItems.clear();

        faceItems.add(new ImageItem("file:///android_asset/faces/baby2.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/generic_face.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/skull2.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/bieber.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/old_man.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/kim_kardashian.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/dog.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/cat.jpg"));
        faceItems.add(new ImageItem(6, "file:///android_asset/effects/face-mode-bigeyes@2x.png"));
        faceItems.add(new ImageItem(7, "file:///android_asset/effects/face-mode-bigmouth@2x.png"));
        faceItems.add(new ImageItem(8, "file:///android_asset/effects/face-mode-tinyeverything@2x.png"));
        faceItems.add(new ImageItem(9,"file:///android_asset/effects/face-mode-nonose@2x.png"));
        faceItems.add(new ImageItem(10,"file:///android_asset/effects/face-mode-moutheyes@2x.png"));
        faceItems.add(new ImageItem("file:///android_asset/faces/obama.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/mona_lisa.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/marilyn.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/lincoln.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/bach.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/princess.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/hillary.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/makeup.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/skull.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/clown.jpg"));
        faceItems.add(new ImageItem("file:///android_asset/faces/snowman.jpg"));

        // Every item, the numbered ones included, gets sourceType 1, while showFiles uses 2 and
        // showPathItems 3.
        for(ImageItem i : faceItems){
            i.sourceType = 1;
        }

        // Unlike showFiles and showPathItems, this attaches no item listeners.
        EntryActivity.faceListView.setAdapter(new FaceItemAdapter(EntryActivity.appContext, faceItems));
    }

    /**
     * Resets the toggles on every construction: not recording, flash and grid on, mirror off, and
     * an empty current path.
     */
    public FaceListAdapter() {

        recordingFlag.set(false);
        flashEnabled.set(true);
        currentPath.set("");
        mirrorEnabled.set(false);
        gridEnabled.set(true);
    }

    public void setListener(FaceListListener l) {
        listener = l;
    }

    @Override
    public void onInitialized(Context context, Intent intent) {
        Log.i("FSL", "EntryVM initialized");
        appContext = context;

        // Use the path of the last file in the list
        List<File> files = FileHelper.listFiles(context);
        // A null or empty listing leaves pathLiveData untouched.
        if (files == null || files.size() <= 0)
            return;

        String path = files.get(files.size() - 1).getPath();
        pathLiveData.set(path);
    }

    /**
     * Forwards a loaded bitmap with its identifier to the listener, and does nothing when no
     * listener is set.
     */
    public void onImageLoaded(Bitmap bitmap, String url){
        if(listener != null)
            listener.onImageReady(bitmap, url);
    }

    public void onPictureSaved(File file) {
        // The file goes to Recorder before any early return, so it is added even when the detail
        // screen is skipped.
        Recorder.addFile(appContext, file);
        // While recording, a non-mp4 save counts as a still taken mid-recording: photo.jpg returns
        // here, while clip.mp4 continues.
        if(recordingFlag.get() && !file.getPath().endsWith("mp4")){
            Log.i("FSL", "User took picture during a recording");
            return;
        }
        String imageDisplayPref = "PREF_OPEN_SHARE_ON_SAVE";
        Boolean showDisplay = PrefsHelper.getBoolean(appContext, imageDisplayPref, PrefsHelper.DEFAULT_OPEN_SHARE_ON_SAVE);
        if(showDisplay){
            // Opens the detail screen for the saved file and finishes the entry activity, so the
            // detail screen takes its place.
            AppState.openedFromGallery = false;

            Intent detailIntent = new Intent(appContext, GalleryDetailActivity.class);
            detailIntent.putExtra("GalDetParam_FilePath", file.getPath());
            appContext.startActivity(detailIntent);
            EntryActivity.instance.finish();
        }
    }

    /**
     * Loader target that keeps the identifier it was built with, so the bitmap is reported against
     * that identifier rather than the URL that was loaded.
     */
    public class ImageLoadCallback implements ImageTarget {

        public String url;

        public ImageLoadCallback(String identifier){
            url = identifier;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, ImageLoader.LoadedFrom from) {
            onImageLoaded(bitmap, url);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // Failures reach the listener as a localized title and message, which reads
            // appContext.
            if(listener != null)
                listener.onError(appContext.getString(R.string.error), appContext.getString(R.string.error_bad_image));
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) { }
    }

    /**
     * Null paths are ignored, and both branches fit and center-crop the result into the view.
     */
    public static void loadInto(ImageView view, String path){
        if(path == null) return;
        if(path.endsWith("mp4")){
            // For mp4 paths, a loader is built with urlHelper registered, and the path is prefixed
            // with its scheme so that handler serves the request; other paths load as plain files.
            ImageLoader.Builder builder = new ImageLoader.Builder(view.getContext());
            builder.addRequestHandler(urlHelper);

            ImageRequest request = builder.build().load(urlHelper.scheme + ":" + path);
            request.fit();
            request.centerCrop();
            request.into(view);
        } else {
            ImageRequest request = ImageLoader.get().load(new File(path));
            request.fit();
            request.centerCrop();
            request.into(view);
        }
    }

    public void showFiles(List<File> files){
        // The old list is cleared before it is replaced, so anyone still holding it sees it empty.
        if(faceItems != null) {
            faceItems.clear();
            faceItems = new ArrayItemList<>();
        }

        for(int i = 0; i < files.size(); ++i){
            ImageItem item = new ImageItem("file://" + files.get(i).getPath());
            item.sourceType = 2;
            faceItems.add(item);
        }

        for(ImageItem i : faceItems){
            i.setListener(this);
        }

        EntryActivity.faceListView.setAdapter(new FaceItemAdapter(EntryActivity.appContext, faceItems));
    }

    /**
     * Works like showFiles but for search results, using each result's url as is and tagging items
     * with source type 3.
     */
    public void showPathItems(List<SearchResult> results){
        if(faceItems != null) {
            faceItems.clear();
            faceItems = new ArrayItemList<>();
        }

        for(int i = 0; i < results.size(); ++i){
            ImageItem item = new ImageItem(results.get(i).url);
            item.sourceType = 3;
            faceItems.add(item);
        }

        for(ImageItem i : faceItems){
            i.setListener(this);
        }

        EntryActivity.faceListView.setAdapter(new FaceItemAdapter(EntryActivity.appContext, faceItems));
    }

    public ImageItem getCurrentItem(){
        return currentItem;
    }

    public void setCurrentItem(ImageItem item){
        // Mode 1 starts an async load resized to 600x600 but never scaled up, and center-cropped,
        // with the result arriving through bitmapCallback.
        if(item.getMode() == 1){
            String url = item.getUrl();
            bitmapCallback = new ImageLoadCallback(item.getIdentifier());
            ImageRequest request = ImageLoader.get().load(url);
            request.resize(600, 600);
            request.onlyScaleDown();
            request.centerCrop();
            request.into(bitmapCallback);
        } else if(item.getMode() != 15){
            // Mode 15 is not passed on to the listener
            if(listener != null) listener.onActionRequested(item.getMode());
        }

        // currentItem is set after the load starts, for every mode including 15.
        currentItem = item;
    }
}
