package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

/**
 * A detail view that can stop audio playback and reset its state.
 */
public interface IVoiceDetailView
{
    public void clearState();
    public void stopPlayback();
}
