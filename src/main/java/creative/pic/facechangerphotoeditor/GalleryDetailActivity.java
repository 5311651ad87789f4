/*
 * Opens one stored picture: the file path comes from the intent extra and is decoded into a bitmap
 * shown in the image view.
 */
package creative.pic.facechangerphotoeditor;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/** Shows one saved picture, named by the extra "GalDetParam_FilePath". */
public class GalleryDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_detail);
        String path = getIntent().getStringExtra("GalDetParam_FilePath");
        ImageView image = findViewById(R.id.detail_image);
        // decodeFile returns null when the file is not a decodable image, which leaves the view
        // empty.
        image.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
