package com.pridedex.lili.support

import com.pridedex.interfaces.support.IInsideAppMessageSupport

/** The notices shown inside the app. */
class InsideAppMessageSupportImpl : IInsideAppMessageSupport
