/* Stand-in for FMOD's engine (libfmod.so), an audio engine that can't be had here: the few calls that
 * vcmain.c makes of it. It opens sound files with libsndfile, "plays" one by a monotonic clock for the
 * file's own duration and renders one to a 16-bit PCM WAV; it applies no effect and makes no sound. */
#ifndef FMOD_STAND_IN_H
#define FMOD_STAND_IN_H

int fmod_play(const char *path);
void fmod_stop(void);
int fmod_is_playing(void);
int fmod_render(const char *input, const char *output);

#endif
