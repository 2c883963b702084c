/*
 * Builds errors in the "GMA" domain. The constructor without a code reports SCAR_NOT_PRESENT with
 * a null message. Both factories format a message for the placement and pass the placement, its
 * metadata and that message as arguments.
 */
package com.unity3d.scar.adapter.common;

import ads.AdRequestInfo;

/**
 * Class GMA Adapter error.
 */

public final class GmaAdapterError extends AdapterError
{
  public GmaAdapterError (Object... args)
  {
    super(AdapterErrorCode.SCAR_NOT_PRESENT, null, args);
  }

  public GmaAdapterError (AdapterErrorCode adapterErrorCode, String message,
      Object... args)
  {
    super(adapterErrorCode, message, args);
  }

  /**
   * Get Domain name
   */

  @Override
  public final String getDomain ()
  {
    // GMA Domain
    return "GMA";
  }

  /**
   * Get Not Loaded Ad error
   */

  public static GmaAdapterError createAdNotLoadedError (AdRequestInfo info)
  {
    // For example, placement "home" yields "Cannot show ad that is not loaded for placement home".
    String message =
        String.format (
            "Cannot show ad that is not loaded for placement %s",
            info.placement);

    return new GmaAdapterError (
        AdapterErrorCode.AD_NOT_LOADED_ERROR,
        message,
        info.placement,
        info.metadata,
        message);
  }

  /**
   * Get Query Not Found error
   */

  public static GmaAdapterError createQueryNotFoundError (AdRequestInfo info)
  {
    String message =
        String.format (
            "Missing queryInfoMetadata for ad %s",
            info.placement);

    return new GmaAdapterError (
        AdapterErrorCode.QUERY_NOT_FOUND_ERROR,
        message,
        info.placement,
        info.metadata,
        message);
  }
}
