/* Stand-in for FMOD's engine (libfmod.so), an audio engine that can't be had here. It opens sound
 * files with libsndfile (WAV, MP3, OGG), "plays" one by a monotonic clock for the file's own duration
 * and renders one to a 16-bit PCM WAV at its own rate and channels. It applies no effect and makes
 * no sound. Every call returns 0 on success and -1 when a file can't be opened, read or written. */
#include "fmod.h"

#include <sndfile.h>
#include <stdio.h>
#include <time.h>

static int playing = 0;
static double play_length = 0;  /* seconds of the file being played */
static double play_started = 0; /* clock at the start */

static double now(void)
{
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec + t.tv_nsec / 1e9;
}

int fmod_play(const char *path)
{
    SF_INFO info = {0};
    SNDFILE *file = sf_open(path, SFM_READ, &info);
    if (file == NULL)
        return -1;
    sf_close(file);
    play_length = info.samplerate > 0 ? (double) info.frames / info.samplerate : 0;
    play_started = now();
    playing = 1;
    return 0;
}

void fmod_stop(void)
{
    playing = 0;
}

int fmod_is_playing(void)
{
    if (playing && now() - play_started >= play_length)
        playing = 0;
    return playing;
}

int fmod_render(const char *input, const char *output)
{
    SF_INFO in_info = {0};
    SNDFILE *in = sf_open(input, SFM_READ, &in_info);
    if (in == NULL)
        return -1;
    SF_INFO out_info = {0};
    out_info.samplerate = in_info.samplerate;
    out_info.channels = in_info.channels;
    out_info.format = SF_FORMAT_WAV | SF_FORMAT_PCM_16;
    SNDFILE *out = sf_open(output, SFM_WRITE, &out_info);
    if (out == NULL) {
        sf_close(in);
        return -1;
    }
    short buffer[8192];
    sf_count_t frames = sizeof buffer / sizeof buffer[0] / in_info.channels;
    sf_count_t read;
    int result = 0;
    while ((read = sf_readf_short(in, buffer, frames)) > 0) {
        if (sf_writef_short(out, buffer, read) != read) {
            result = -1;
            break;
        }
    }
    if (sf_error(in) != SF_ERR_NO_ERROR)
        result = -1;
    sf_close(in);
    sf_close(out);
    if (result != 0)
        remove(output);
    return result;
}
