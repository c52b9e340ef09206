package com.pridedex.lili.manager

import com.pridedex.interfaces.base.IConfigManager

/** The app's configuration for the certification and short-video screens; the source reads none of it yet. */
class ConfigManager : IConfigManager
