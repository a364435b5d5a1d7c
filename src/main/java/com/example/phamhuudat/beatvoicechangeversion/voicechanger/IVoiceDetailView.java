package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

/**
 * Told when the detail view's delete or rename button is pressed.
 */
public interface IVoiceDetailView
{
    public void requestDelete();
    public void requestRename();
}
