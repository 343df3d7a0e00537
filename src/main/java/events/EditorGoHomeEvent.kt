package events

/** Posted when the editor hands control back to the gallery home; media grids resume loading. */
class EditorGoHomeEvent
