package com.pridedex.lili.target.adapter

import com.hd.yunian.R
import com.pridedex.lili.adapter.BannerSmallAdapter

/** The album grid of a profile: the cover thumbnails in grid cells. */
class UserDetailAlbumAdapter : BannerSmallAdapter(R.layout.item_video_grid_list) {
    interface OnBannerSmallClickListener : BannerSmallAdapter.OnBannerSmallClickListener
}
