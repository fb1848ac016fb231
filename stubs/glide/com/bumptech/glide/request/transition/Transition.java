// Stand-in for Glide's Transition: how a loaded resource is brought in (the stand-in hands none over).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
