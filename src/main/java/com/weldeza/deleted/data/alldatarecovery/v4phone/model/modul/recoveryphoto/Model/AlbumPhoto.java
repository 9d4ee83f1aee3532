/*
 * An Album of PhotoModel items that adds nothing to it.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.recoveryphoto.Model;

import com.weldeza.deleted.data.alldatarecovery.v4phone.model.modul.Album;

public class AlbumPhoto extends Album<PhotoModel> {
}
