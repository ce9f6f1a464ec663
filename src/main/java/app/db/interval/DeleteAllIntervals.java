package app.db.interval;

import statements.SharedStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteAllIntervals extends SharedStatement {
   public DeleteAllIntervals(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Removes every row in the table, with no filter.
      return "DELETE FROM interval";
   }
}
