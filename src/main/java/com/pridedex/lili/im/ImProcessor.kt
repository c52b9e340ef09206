package com.pridedex.lili.im

/** IM data processing; an Item is one entry of DataProcessorEntity's list. */
class ImProcessor {
    class Item
}
