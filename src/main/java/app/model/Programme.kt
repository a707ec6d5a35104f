package app.model

/** A guide programme as the guide rows and the programme actions name it. */
class Programme(id: Long, channelId: String, start: Long, stop: Long, title: String, description: String?) :
    model.Programme(id, channelId, start, stop, title, description)
