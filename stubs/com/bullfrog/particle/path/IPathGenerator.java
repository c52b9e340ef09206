// Stand-in for the particle-animation library's path generator type (com.bullfrog.particle, not served);
// the app names the type only.
package com.bullfrog.particle.path;

public interface IPathGenerator {
}
