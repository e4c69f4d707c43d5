/*
 * Lists every audio file that MediaStore reports on external storage and returns the one the user
 * picks. onCreate sets the App reference before populateAudioList, because the adapter receives it
 * for previews. A chosen track is sent back as a result extra under "audio_select" with RESULT_OK,
 * and then the activity finishes.
 */
package elvavex.video.filmmaker.helperclass.music;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Audio.Media;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.util.ArrayList;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.model.Resource;
import elvavex.video.filmmaker.utils.Logger;
import elvavex.video.filmmaker.system.App;

public class MusicActivity extends AppCompatActivity {
    protected App app;
    private ArrayList<Resource> tracks;
    private ListView listView;
    private AudioListAdapter adapter;

    private void populateAudioList() {
        tracks = new ArrayList<>();

        // With no selection, arguments or sort order, the query returns all external audio rows in
        // the provider's default order.
        Cursor musicCursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                new String[]{Media._ID, Media.DATA, Media.DISPLAY_NAME, Media.SIZE},
                null, null, null);

        for (int i = 0; i < musicCursor.getCount(); i++) {
            musicCursor.moveToPosition(i);

            // Each row becomes a Resource built from the file path, display name and size, with
            // the size read as a string.
            Resource track = new Resource(
                    musicCursor.getString(musicCursor.getColumnIndexOrThrow(Media.DATA)),
                    musicCursor.getString(musicCursor.getColumnIndexOrThrow(Media.DISPLAY_NAME)),
                    musicCursor.getString(musicCursor.getColumnIndexOrThrow(Media.SIZE)));
            tracks.add(track);
        }
        musicCursor.close();

        adapter = new AudioListAdapter(MusicActivity.this, tracks, app, new AudioListAdapter.AudioSelectListener() {
            @Override
            public void onAudioSelected(Resource audio) {
                Logger.logDebug("onSelectAudio ");
                Intent i = new Intent();
                // putExtra accepts the Resource here, so Resource must be Serializable or
                // Parcelable.
                i.putExtra("audio_select", audio);
                setResult(RESULT_OK, i);
                finish();

            }
        });

        listView = findViewById(R.id.PhoneMusicList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_audio);

        this.app = (App) getApplicationContext();
        populateAudioList();
    }
}
