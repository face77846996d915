package com.torvinix.shoppingguide.dao.interfaces;

import com.torvinix.shoppingguide.model.db.Xbtj_Like;

/**
 * The picks' like states kept on the device.
 */
public interface LikeDao {

    /** Keeps the like state of like's pick, replacing the one kept before. */
    void save(Xbtj_Like like);

    /** The kept like state of pick rid, or null when none is kept. */
    Xbtj_Like find(String rid);
}
