package executor

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppExecutors {
    /** Background work such as acknowledging purchases. */
    val io: Executor = Executors.newSingleThreadExecutor()
}
