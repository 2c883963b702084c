package com.unity3d.scar.adapter.common;

import runtime.Checks;

import java.util.concurrent.ConcurrentHashMap;

import ads.AdLoadListener;

public abstract class AdSessionAdapter implements AdEventHandler
{
  public final AdapterConfig info;

  public Checks listener;

  // AdLoad Listener Class
  public AdLoadListener adLoadListener;

  /**
   * ConcurrentHashMap rejects null keys and values, so callers must not store nulls in this cache.
   */
  public final ConcurrentHashMap cache =
      new ConcurrentHashMap();

  /**
   * Constructor for the AdSessionAdapter.
   *
   * @param adapterConfig adapter configuration info
   */

  public AdSessionAdapter (AdapterConfig adapterConfig)
  {
    // The config is fixed here; listener and adLoadListener stay null until assigned.
    this.info = adapterConfig;
  }
}
