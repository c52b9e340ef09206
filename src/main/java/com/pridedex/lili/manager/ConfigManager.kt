package com.pridedex.lili.manager

import com.pridedex.interfaces.base.IConfigManager

/** The app's configuration for the certification and short-video screens; it holds no values. */
class ConfigManager : IConfigManager
