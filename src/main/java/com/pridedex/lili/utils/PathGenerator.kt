package com.pridedex.lili.utils

import com.bullfrog.particle.path.IPathGenerator

/** The stroke path generator of the particle animation. */
class PathGenerator : IPathGenerator
