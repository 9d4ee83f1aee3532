/*
 * An Album of VideoModel items that adds nothing to it.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryvideo.Model;

import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.Album;

public class AlbumVideo extends Album<VideoModel> {
}
