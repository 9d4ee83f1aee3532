package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldeza.deleted.data.alldatarecovery.v4phone.R;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.RestoreResultActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.utilts.Utils;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the three album screens: lists the albums of the last scan (folder and file count)
 * and restores the chosen one into the restore folder of its type, then opens
 * RestoreResultActivity with that type and the number of files restored.
 */
public abstract class AlbumActivity extends AppCompatActivity {
    private final int type;
    private final int restoreFolder;
    private final List<String> folders = new ArrayList<>();
    private final List<List<String>> albums = new ArrayList<>();

    /**
     * type is 0 photo, 1 video, 2 audio, as RestoreResultActivity reads it; restoreFolder is the
     * string resource naming the restore folder.
     */
    protected AlbumActivity(int type, int restoreFolder) {
        this.type = type;
        this.restoreFolder = restoreFolder;
    }

    /**
     * Hands each album of the scan to addAlbum.
     */
    protected abstract void loadAlbums();

    protected void addAlbum(String folder, List<String> paths) {
        folders.add(folder);
        albums.add(paths);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        loadAlbums();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < folders.size(); i++) {
            rows.add(getString(R.string.album_row, folders.get(i), albums.get(i).size()));
        }
        ListView listAlbum = findViewById(R.id.list_album);
        listAlbum.setAdapter(new ArrayAdapter<>(this, R.layout.item_album, rows));
        listAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new RestoreAsyncTask(albums.get(position)).execute();
            }
        });
    }

    /**
     * Copies the album's files, names kept, into the restore folder, creating it when missing. A
     * file that can't be copied is left out of the count.
     */
    class RestoreAsyncTask extends AsyncTask<Void, Void, Integer> {
        private final List<String> paths;

        RestoreAsyncTask(List<String> paths) {
            this.paths = paths;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            File folder = new File(Utils.getPathSave(AlbumActivity.this, getString(restoreFolder)));
            folder.mkdirs();
            int restored = 0;
            for (String path : paths) {
                File file = new File(path);
                try {
                    FileUtils.copyFile(file, new File(folder, file.getName()));
                    restored++;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return restored;
        }

        @Override
        protected void onPostExecute(Integer restored) {
            Intent intent = new Intent(AlbumActivity.this, RestoreResultActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("value", restored);
            startActivity(intent);
            finish();
        }
    }
}
