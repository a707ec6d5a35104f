package repository

import kotlinx.coroutines.CoroutineScope
import model.Programme

/** The programmes of a guide channel that have not ended at [position], the one on air first. */
class ProgrammesBlock(val guide: GuideRepository, val tvgId: String, val position: Long) : suspend (CoroutineScope) -> List<Programme> {
    override suspend fun invoke(scope: CoroutineScope): List<Programme> = guide.programmesFrom(tvgId, position)
}
