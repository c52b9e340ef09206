package com.pridedex.lili.entity

import com.pridedex.interfaces.entities.AdsEntity

/** The help entries of one QuestionType value. */
class AdvertisementsResponse(val type: Int = 0, val list: List<AdsEntity>? = null)
