/*
 * Lists UPnP AV action, argument and state-variable names in their exact spelling, plus a
 * NOT_IMPLEMENTED entry.
 */
package com.fenvaro.cast_component.data.enums

enum class CastProperties {
    InstanceID,
    Play,
    Pause,
    Stop,
    Seek,
    SetAVTransportURI,
    SetNextAVTransportURI,
    GetPositionInfo,
    GetTransportInfo,
    GetMediaInfo,
    SetVolume,
    GetVolume,
    SetMute,
    GetMute,
    CurrentURI,
    CurrentURIMetaData,
    Channel,
    DesiredVolume,
    DesiredMute,
    CurrentVolume,
    CurrentMute,
    Unit,
    REL_TIME,
    ABS_TIME,
    Target,
    CurrentTransportState,
    CurrentTransportStatus,
    TrackDuration,
    RelTime,
    AbsTime,
    NOT_IMPLEMENTED
}
