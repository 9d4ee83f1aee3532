package com.weldeza.deleted.data.alldatarecovery.v4phone.activities;

import com.weldeza.deleted.data.alldatarecovery.v4phone.R;
import com.weldeza.deleted.data.alldatarecovery.v4phone.VideoListActivity;

/**
 * Lists restored audio from the audio restore folder, the same way as the video list.
 */
public class AudioListActivity extends VideoListActivity {

    @Override
    protected int restoreFolder() {
        return R.string.restore_folder_path_audio;
    }
}
