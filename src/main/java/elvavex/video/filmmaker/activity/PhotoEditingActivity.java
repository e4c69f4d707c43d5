/*
 * Moves an index through the picked photo paths and shows one photo at a time in a FrameLayout.
 * That layout's children (photo, overlay image, stickers and texts) are drawn together into one
 * bitmap per photo. The three panels share one space, and showPanel keeps only one visible. The
 * adapters report picks back through the listener methods, which change the overlay, the photo's
 * colour filter or the text style. The edits list and currentText hold per-photo state that next
 * clears, so each saved PNG holds only its own photo's changes.
 */
package elvavex.video.filmmaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.adapter.EffectAdapter;
import elvavex.video.filmmaker.adapter.PhotoOverlayAdapter;
import elvavex.video.filmmaker.adapter.TextColorAdapter;
import elvavex.video.filmmaker.adapter.TextFontAdapter;
import elvavex.video.filmmaker.bottomsheet.StickerBottomSheet;
import elvavex.video.filmmaker.model.IntBox;
import elvavex.video.filmmaker.utils.BitmapUtils;
import elvavex.video.filmmaker.utils.FileUtils;
import elvavex.video.filmmaker.utils.ViewUtils;
import elvavex.video.filmmaker.helperclass.EffectFilters;

/**
 * Edits the picked photos ("photo_id_list") one at a time in the editing frame: an overlay,
 * stickers, texts and a colour effect. Next saves the whole frame as a numbered PNG for the video
 * and shows the next photo; after the last one the video screen opens.
 */
public class PhotoEditingActivity extends AppCompatActivity implements View.OnClickListener,
        PhotoOverlayAdapter.PhotoOverlayListener, EffectAdapter.EffectSelectListener,
        TextColorAdapter.TextColorListener, TextFontAdapter.TextFontListener {

    /**
     * Read by PhotoOverlayAdapter for the highlight, where -1 means none. It is reset on create
     * and after each photo because a static value survives the screen.
     */
    public static int selectedOverlayPosition = -1;

    /**
     * Indexed by the position TextColorAdapter reports; each entry must be a string
     * Color.parseColor accepts.
     */
    private static final String[] TEXT_COLORS = {"#FFFFFF", "#000000", "#F44336", "#FFEB3B", "#4CAF50",
            "#2196F3", "#9C27B0", "#FF9800"};
    /**
     * The positions line up with the 23 rows of EffectFilters, so a picked position is passed
     * straight through as the effect index.
     */
    private static final String[] EFFECT_NAMES = {"Original", "Mono", "Sepia", "Negative", "Warm", "Cool",
            "Vivid", "Faded", "Bright", "Dark", "Contrast", "Red", "Green", "Blue", "Yellow", "Magenta", "Cyan",
            "Night", "Cyanotype", "Vintage", "Lomo", "Grey", "Sunset"};

    ArrayList<String> photoPaths;
    /**
     * Starts at 0 and equals photoPaths.size() once every photo is done.
     */
    int photoIndex;
    FrameLayout editFrame;
    ImageView photoView;
    ImageView overlayView;
    EditText textInput;
    View overlayPanel, effectPanel, textPanel;
    RecyclerView overlayList;
    /**
     * Asset paths of the form fonts/<name>, in the order the asset list returned them.
     */
    String[] fonts;
    // Stickers and texts put on the frame for the current photo.
    ArrayList<View> edits = new ArrayList<>();
    /**
     * The last text added to the current photo. Colour and font picks also restyle it, and next
     * sets it back to null.
     */
    TextView currentText;
    /**
     * Style for the next text added; next does not reset it, so it carries over from photo to
     * photo.
     */
    int textColor = Color.WHITE;
    Typeface textFont = Typeface.DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editing);
        photoPaths = getIntent().getStringArrayListExtra("photo_id_list");
        // A missing extra is treated as no photos, so the first Next goes straight to the video
        // screen.
        if (photoPaths == null) {
            photoPaths = new ArrayList<>();
        }
        editFrame = findViewById(R.id.editFrame);
        photoView = findViewById(R.id.ivPhoto);
        overlayView = findViewById(R.id.ivOverlay);
        textInput = findViewById(R.id.etText);
        overlayPanel = findViewById(R.id.rvOverlay);
        effectPanel = findViewById(R.id.rvEffect);
        textPanel = findViewById(R.id.llText);
        for (int id : new int[]{R.id.btnOverlay, R.id.btnSticker, R.id.btnText, R.id.btnEffect, R.id.btnNext, R.id.btnAddText}) {
            findViewById(id).setOnClickListener(this);
        }

        ArrayList<IntBox> overlays = new ArrayList<>();
        for (int i = 1; i <= 21; i++) {
            // Uses drawables b1..b21; a missing name gives 0.
            overlays.add(new IntBox(getResources().getIdentifier("b" + i, "drawable", getPackageName())));
        }
        selectedOverlayPosition = -1;
        overlayList = horizontalList(R.id.rvOverlay);
        overlayList.setAdapter(new PhotoOverlayAdapter(this, this, overlays, selectedOverlayPosition));
        horizontalList(R.id.rvEffect).setAdapter(new EffectAdapter(this, this, EFFECT_NAMES));
        horizontalList(R.id.rvTextColor).setAdapter(new TextColorAdapter(this, this, TEXT_COLORS));
        try {
            fonts = getAssets().list("fonts");
        } catch (IOException e) {
            fonts = new String[0];
        }
        for (int i = 0; i < fonts.length; i++) {
            // AssetManager.list returns bare names, and createFromAsset needs the path from the
            // assets root.
            fonts[i] = "fonts/" + fonts[i];
        }
        horizontalList(R.id.rvTextFont).setAdapter(new TextFontAdapter(this, this, fonts));

        showPhoto();
    }

    private RecyclerView horizontalList(int id) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        return list;
    }

    // An empty list leaves the frame without a photo.
    private void showPhoto() {
        if (photoIndex < photoPaths.size()) {
            photoView.setImageBitmap(BitmapUtils.decodeSampled(photoPaths.get(photoIndex), 1080));
        }
    }

    private void showPanel(View panel) {
        overlayPanel.setVisibility(panel == overlayPanel ? View.VISIBLE : View.GONE);
        effectPanel.setVisibility(panel == effectPanel ? View.VISIBLE : View.GONE);
        textPanel.setVisibility(panel == textPanel ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the sticker (a drawable id) centred on the frame.
     */
    public void addSticker(int drawableId) {
        // A square a third of the frame's width, e.g. 360 px on a 1080 px frame. Before the frame
        // is laid out its width is 0.
        int size = editFrame.getWidth() / 3;
        ImageView sticker = ViewUtils.createCenteredImageView(this, 0, 0, size, size);
        sticker.setImageResource(drawableId);
        editFrame.addView(sticker);
        edits.add(sticker);
    }

    private void addText() {
        String text = textInput.getText().toString();
        // Blank or whitespace-only input adds nothing.
        if (text.trim().isEmpty()) {
            return;
        }
        currentText = new TextView(this);
        currentText.setText(text);
        currentText.setTextSize(32);
        currentText.setTextColor(textColor);
        currentText.setTypeface(textFont);
        currentText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        editFrame.addView(currentText);
        edits.add(currentText);
        textInput.setText("");
    }

    @Override
    public void onOverlaySelected(int value, int position) {
        selectedOverlayPosition = position;
        overlayView.setImageResource(value);
        overlayList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onEffectSelected(int position) {
        // The filter sits on the photo view only, so the overlay, stickers and texts keep their
        // colours. Each pick replaces the earlier filter.
        EffectFilters.applyEffect(photoView, position);
    }

    @Override
    public void onColorSelected(int position) {
        textColor = Color.parseColor(TEXT_COLORS[position]);
        if (currentText != null) {
            currentText.setTextColor(textColor);
        }
    }

    @Override
    public void onFontSelected(int position) {
        textFont = Typeface.createFromAsset(getAssets(), fonts[position]);
        if (currentText != null) {
            currentText.setTypeface(textFont);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOverlay:
                showPanel(overlayPanel);
                break;
            case R.id.btnEffect:
                showPanel(effectPanel);
                break;
            case R.id.btnText:
                showPanel(textPanel);
                break;
            case R.id.btnAddText:
                addText();
                break;
            case R.id.btnSticker:
                new StickerBottomSheet().show(getFragmentManager(), "sticker");
                break;
            case R.id.btnNext:
                next();
                break;
        }
    }

    /**
     * Saves the frame as <n>.png (n from 1) in the image input folder, clears the edits and shows
     * the next photo; after the last one it opens the video screen.
     */
    private void next() {
        // When no photo is left, nothing is saved and the method only clears the state and moves
        // on.
        if (photoIndex < photoPaths.size()) {
            // The bitmap has the frame's on-screen size, so the PNG matches what the user sees:
            // the photo and all edits, drawn in child order.
            Bitmap bitmap = Bitmap.createBitmap(editFrame.getWidth(), editFrame.getHeight(), Bitmap.Config.ARGB_8888);
            editFrame.draw(new Canvas(bitmap));
            try {
                // n = photoIndex + 1, e.g. the third photo (index 2) becomes 3.png, matching the
                // %d.png input the video screen reads.
                BitmapUtils.saveAsPng(bitmap, FileUtils.getImageInputDir() + "/" + (photoIndex + 1) + ".png");
            } catch (IOException e) {
                Toast.makeText(this, "The photo could not be saved", Toast.LENGTH_SHORT).show();
                // Returning here keeps the edits and the index, so Next can be tapped again.
                return;
            }
        }
        // Only the added stickers and texts are removed; the photo and overlay views stay in the
        // layout for the next photo.
        for (View edit : edits) {
            editFrame.removeView(edit);
        }
        edits.clear();
        currentText = null;
        overlayView.setImageDrawable(null);
        photoView.clearColorFilter();
        selectedOverlayPosition = -1;
        overlayList.getAdapter().notifyDataSetChanged();

        photoIndex++;
        if (photoIndex < photoPaths.size()) {
            showPhoto();
        } else {
            startActivity(new Intent(this, FrameVideoActivity.class));
            finish();
        }
    }
}
