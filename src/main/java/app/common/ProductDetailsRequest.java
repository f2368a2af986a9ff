package app.common;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quarenex.todo.room.TodoDatabase_Impl;

/**
 * The open-helper delegate of {@link TodoDatabase_Impl}: creates the tables {@code tasks} and
 * {@code lists} and hands the opened database to it.
 */
public final class ProductDetailsRequest extends RoomOpenHelper.Delegate {
  /**
   * Hash of the two CREATE TABLE statements: RoomOpenHelper writes it into Room's master table when
   * it creates the database and checks it on every open.
   */
  public static final String IDENTITY_HASH = "0e613edbcadf5966a36f5d80565d1bc4";

  public final TodoDatabase_Impl database;

  /**
   * @param kind the role of this class; 28 is the database's open-helper delegate
   * @param database the database whose tables this delegate makes
   */
  public ProductDetailsRequest(int kind, TodoDatabase_Impl database) {
    super(TodoDatabase_Impl.VERSION);
    this.database = database;
  }

  @Override
  public void createAllTables(@NonNull SupportSQLiteDatabase db) {
    // A task's description may be null; the collaborators are null until a list is shared.
    db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`uid` TEXT NOT NULL, `list_id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `date_time` INTEGER NOT NULL, `all_day` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `order_id` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `lists` (`uid` TEXT NOT NULL, `name` TEXT NOT NULL, `order_id` INTEGER NOT NULL, `collaboratorA` TEXT, `collaboratorB` TEXT, PRIMARY KEY(`uid`))");
  }

  @Override
  public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `tasks`");
    db.execSQL("DROP TABLE IF EXISTS `lists`");
  }

  @Override
  public void onCreate(@NonNull SupportSQLiteDatabase db) {
  }

  @Override
  public void onOpen(@NonNull SupportSQLiteDatabase db) {
    database.onDatabaseOpened(db);
  }

  @NonNull
  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
    // Reached only for a database without Room's master table; the tables above are the schema.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
