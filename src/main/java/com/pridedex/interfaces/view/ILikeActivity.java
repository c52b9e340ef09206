package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.FemaleCostEntity;
import com.pridedex.interfaces.entities.LikeEntity;

import java.util.List;

/** A screen of the like lists, the view of ILikePresenter. */
public interface ILikeActivity {
    void onStrangerHi(int result, String msg);

    void responseLike(List<LikeEntity> list);

    void responseMoreLike(List<LikeEntity> list);

    /** The video cost of the target the screen asked about, with the signed-in client's balance. */
    void onFemaleCost(FemaleCostEntity cost);

    void onRefreshList(int type);
}
