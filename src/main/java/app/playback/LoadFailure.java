/*
 * Immutable value that pairs a FailureKind with an optional HTTP status; equality, hashing and
 * text are all built from both fields.
 */
package app.playback;

import java.util.Objects;

public final class LoadFailure {
   public final FailureKind failure;
   public final Integer httpStatus;

   public LoadFailure(FailureKind failure, Integer httpStatus) {
      this.failure = failure;
      this.httpStatus = httpStatus;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LoadFailure)) {
         return false;
      } else {
         LoadFailure var2 = (LoadFailure)other;
         if (this.failure != var2.failure) {
            return false;
         } else {
            // Objects.equals lets two null statuses match.
            return Objects.equals(this.httpStatus, var2.httpStatus);
         }
      }
   }

   @Override
   public final int hashCode() {
      int var1 = this.failure.hashCode();
      Integer var2 = this.httpStatus;
      // A null status hashes as 0, the same as a status whose own hash is 0.
      int var3 = 0;
      if (var2 != null) {
         var3 = var2.hashCode();
      }

      // Combines the two as 31 * kind hash + status hash, so it stays consistent with equals on
      // both fields.
      return var1 * 31 + var3;
   }

   @Override
   public final String toString() {
      FailureKind var10000 = this.failure;
      Integer var10001 = this.httpStatus;
      return "Fail(failure=" + var10000 + ", httpStatus=" + var10001 + ")";
   }
}
