/*
 * An Album of AudioModel items that adds nothing to it.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryaudio.Model;

import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.Album;

public class AlbumAudio extends Album<AudioModel> {
}
