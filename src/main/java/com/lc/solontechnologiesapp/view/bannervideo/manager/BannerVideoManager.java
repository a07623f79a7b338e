package com.lc.solontechnologiesapp.view.bannervideo.manager;

/**
 * Type of HomeFragment's banner-video field, which is never assigned or read.
 */
public class BannerVideoManager {
}
