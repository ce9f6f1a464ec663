package com.elvatro.services;

import app.jobs.BaseMediaService;

/**
 * Adds nothing. All behaviour comes from BaseMediaService.
 */
public final class VideoService extends BaseMediaService {}
