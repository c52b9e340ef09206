package com.pridedex.interfaces.entities

/** A photo of a client's album. */
class CoverEntity(val url: String?)
