/*
 * Backs a list view with ImageItems, one ImageView per position. getView reuses or inflates the
 * view, then loads the item's URL into it. Saved files (sourceType 2) go through
 * FaceListAdapter.loadInto by their path, and every other item goes through the app-wide
 * ImageLoader, fitted to the view and center-cropped.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import creative.pic.facechangerphotoeditor.R;

/** Shows each item of the face list as its thumbnail. */
public class FaceItemAdapter extends BaseAdapter {
    public final Context context;
    public final ItemList<ImageItem> items;

    public FaceItemAdapter(Context context, ItemList<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow places in the list rather than items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; the root of item_face must be an ImageView, or the
        // cast fails.
        ImageView thumb = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_face, parent, false));
        ImageItem item = getItem(position);
        // Saved items hold a file URI, so only its path is handed on.
        if (item.sourceType == 2) {
            // saved pictures and videos
            FaceListAdapter.loadInto(thumb, Uri.parse(item.getUrl()).getPath());
        } else {
            ImageRequest request = ImageLoader.get().load(item.getUrl());
            // fit sizes the load to the view, or to its layout params before layout; centerCrop
            // then fills that size and cuts off the overflow.
            request.fit();
            request.centerCrop();
            request.into(thumb);
        }
        return thumb;
    }
}
