/*
 * Reads every image path from the media store once in onCreate and groups the paths by parent
 * folder into albums. Two grids swap visibility: the album grid, and after an album tap, that
 * album's photo grid. Album taps arrive through onPositionChanged and photo taps through
 * onPhotoSelected, which appends to selectedPaths up to the maximum. The count text is refreshed
 * after each change, and Done checks the minimum before returning the list.
 */
package elvavex.video.filmmaker.helperclass.photopicker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.helperclass.photopicker.adapter.AlbumAdapter;
import elvavex.video.filmmaker.helperclass.photopicker.adapter.PhotoAdapter;
import elvavex.video.filmmaker.helperclass.photopicker.callback.PhotoSelectListener;
import elvavex.video.filmmaker.helperclass.photopicker.callback.PositionListener;
import elvavex.video.filmmaker.helperclass.photopicker.model.PhotoInfo;

/**
 * Picks between KEY_LIMIT_MIN_IMAGE and KEY_LIMIT_MAX_IMAGE photos: the albums (photo folders of
 * the media store) first, then an album's photos, where each tap adds one photo. Done returns the
 * picked paths, in the order picked, as KEY_DATA_RESULT.
 */
public class PickImageActivity extends AppCompatActivity implements PositionListener, PhotoSelectListener, View.OnClickListener {
    public static final String KEY_LIMIT_MAX_IMAGE = "KEY_LIMIT_MAX_IMAGE";
    public static final String KEY_LIMIT_MIN_IMAGE = "KEY_LIMIT_MIN_IMAGE";
    public static final String KEY_DATA_RESULT = "KEY_DATA_RESULT";

    /**
     * Defaults to 60 when the caller passes no KEY_LIMIT_MAX_IMAGE.
     */
    int limitMax;
    /**
     * Defaults to 1.
     */
    int limitMin;
    GridView albumGrid;
    GridView photoGrid;
    TextView countView;
    /**
     * One entry per folder, in the order the folders first appear in the query.
     */
    ArrayList<PhotoInfo> albums = new ArrayList<>();
    // The photos of each album, keyed by the album's folder.
    LinkedHashMap<String, ArrayList<PhotoInfo>> photosByFolder = new LinkedHashMap<>();
    /**
     * Picked paths in tap order; the same photo tapped twice is added twice and counts twice.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_image);
        limitMax = getIntent().getIntExtra(KEY_LIMIT_MAX_IMAGE, 60);
        limitMin = getIntent().getIntExtra(KEY_LIMIT_MIN_IMAGE, 1);
        albumGrid = findViewById(R.id.gridViewAlbum);
        photoGrid = findViewById(R.id.gridViewPhoto);
        countView = findViewById(R.id.txtTotalImage);
        findViewById(R.id.btnDone).setOnClickListener(this);

        // Loaded before the adapter is built, so the album grid starts filled.
        loadAlbums();
        AlbumAdapter albumAdapter = new AlbumAdapter(this, R.layout.piclist_row_album, albums);
        albumAdapter.setListener(this);
        albumGrid.setAdapter(albumAdapter);
        showCount();
    }

    private void loadAlbums() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATA);
        // A null cursor leaves both the albums and the folder map empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // Column 0 is DATA (the file path) and column 1 is BUCKET_DISPLAY_NAME, as set in the
            // projection above.
            String path = cursor.getString(0);
            File file = new File(path);
            String folder = file.getParent();
            ArrayList<PhotoInfo> photos = photosByFolder.get(folder);
            if (photos == null) {
                photos = new ArrayList<>();
                photosByFolder.put(folder, photos);
                // An album shows its folder, its name and its first photo.
                albums.add(new PhotoInfo(folder, cursor.getString(1), path));
            }
            photos.add(new PhotoInfo(path, file.getName(), path));
        }
        cursor.close();
    }

    private void showCount() {
        // For example "3 / 60" with three picked and the default maximum.
        countView.setText(selectedPaths.size() + " / " + limitMax);
    }

    @Override
    public void onPositionChanged(int position) {
        PhotoAdapter photoAdapter = new PhotoAdapter(this, R.layout.piclist_row_photo,
                photosByFolder.get(albums.get(position).getPath()));
        photoAdapter.setListener(this);
        photoGrid.setAdapter(photoAdapter);
        albumGrid.setVisibility(View.GONE);
        photoGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPhotoSelected(PhotoInfo photoInfo) {
        // At the maximum a tap is refused with a toast and nothing changes; with 60 picked, the
        // 61st tap is dropped.
        if (selectedPaths.size() >= limitMax) {
            Toast.makeText(this, "You can pick at most " + limitMax + " photos", Toast.LENGTH_SHORT).show();
            return;
        }
        selectedPaths.add(photoInfo.getPath());
        showCount();
    }

    @Override
    public void onClick(View v) {
        // Done is the only view with this listener; below the minimum the screen stays open.
        if (selectedPaths.size() < limitMin) {
            Toast.makeText(this, "Pick at least " + limitMin + " photos", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_DATA_RESULT, selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // From an album's photos, Back goes to the albums again.
        if (photoGrid.getVisibility() == View.VISIBLE) {
            photoGrid.setVisibility(View.GONE);
            albumGrid.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
