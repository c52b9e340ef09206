package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.ProfileEntity;

/** A view that shows a user's profile details. */
public interface IProfileView {
    void onProfileResponse(ProfileEntity profile);
}
