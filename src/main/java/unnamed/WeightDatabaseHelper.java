/*
 * Stores weight records in a single SQLite table, each row holding a text date, a real weight and
 * an integer flag. Every method opens the database through getReadableDatabase or
 * getWritableDatabase, runs one query, and maps the rows to WeightEntry objects, lists or single
 * values. When no row matches, methods return null, an empty list or 0.0f.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class WeightDatabaseHelper extends SQLiteOpenHelper {

  /**
   * Every query concatenates this name, so it must match the table that onCreate creates.
   */
  public String tableName = "weight_history";

  public WeightDatabaseHelper(Context context) {
    // Passing version 1 makes SQLiteOpenHelper call onCreate the first time the file is opened.
    super(context, "WeightHistory.db", null, 1);
  }

  @Override public void onCreate(SQLiteDatabase db) {
    // Dates are stored as text, so MIN, MAX and BETWEEN elsewhere compare them as strings: "10/2"
    // sorts before "9/30". Only a fixed-width, most-significant-first format such as yyyy-MM-dd
    // keeps that order chronological.
    db.execSQL(" create table "
        + tableName
        + "(weight_id INTEGER PRIMARY KEY AUTOINCREMENT, weight_date text, weight_weight real, weight_is_flag integer)");
  }

  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }

  /**
   * Reads every row in the order the query returns them, since there is no ORDER BY; an empty
   * table gives an empty list.
   */
  public ArrayList<WeightEntry> getAllEntries(){
    ArrayList<WeightEntry> entries = new ArrayList<>();
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    String query = " select * from " + tableName;
    Cursor cursor = sqLiteDatabase.rawQuery(query,null);
    if(cursor.moveToFirst()){
      do {
        // Each column is read as a string and parsed, so a NULL weight, id or flag makes the parse
        // throw.
        WeightEntry entry = new WeightEntry(Integer.parseInt(cursor.getString(cursor.getColumnIndex("weight_id"))),
            cursor.getString(cursor.getColumnIndex("weight_date")),
            Float.parseFloat(cursor.getString(cursor.getColumnIndex("weight_weight"))),
            Integer.parseInt(cursor.getString(cursor.getColumnIndex("weight_is_flag"))));
        entries.add(entry);
      } while (cursor.moveToNext());
    }
    cursor.close();
    // The cursor is closed before the database that owns it.
    sqLiteDatabase.close();
    return entries;
  }

  /**
   * Returns one date per row, duplicates included, in the order the query returns them.
   */
  public ArrayList<String> getAllDates(){
    ArrayList<String> dates = new ArrayList<>();
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    String query = " select weight_date from " + tableName;
    Cursor cursor = sqLiteDatabase.rawQuery(query,null);
    if(cursor.moveToFirst()){
      do {
        dates.add(cursor.getString(cursor.getColumnIndex("weight_date")));
      } while (cursor.moveToNext());
    }
    cursor.close();
    sqLiteDatabase.close();
    return dates;
  }

  /**
   * The date is bound as an argument rather than concatenated. Only the first matching row is
   * used, and null is returned when none matches.
   */
  public WeightEntry getEntryByDate(String date){
    WeightEntry entry  = null;
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    String query = " select * from " + tableName + " where weight_date = ?";
    Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{date});
    if(cursor.moveToFirst()){
      entry = new WeightEntry(Integer.parseInt(cursor.getString(cursor.getColumnIndex("weight_id"))),
          cursor.getString(cursor.getColumnIndex("weight_date")),
          Float.parseFloat(cursor.getString(cursor.getColumnIndex("weight_weight"))),
          Integer.parseInt(cursor.getString(cursor.getColumnIndex("weight_is_flag"))));
    }
    cursor.close();
    sqLiteDatabase.close();
    return entry;
  }

  /**
   * weight_id is left out so AUTOINCREMENT assigns it. weight_date has no unique constraint, so
   * inserting for an existing date adds a second row; hasEntryForDate can check for that
   * beforehand.
   */
  public void insertEntry(WeightEntry entry){
    SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put("weight_date", entry.getDate());
    contentValues.put("weight_weight", entry.getWeight());
    contentValues.put("weight_is_flag", entry.getFlag());
    sqLiteDatabase.insert(tableName,null,contentValues);
    sqLiteDatabase.close();
  }

  /**
   * Returns true when at least one row has exactly this date.
   */
  public boolean hasEntryForDate(String date) {
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    // Despite its name, this holds the table name passed as query's first argument.
    String query = tableName;
    String[] project = {"weight_date"};
    String selection = "weight_date = ? ";
    String[] selectionArgs = {date};
    Cursor cursor = sqLiteDatabase.query(query,project,selection,selectionArgs,null,null,null);
    int count = cursor.getCount();
    cursor.close();
    return count > 0;
  }

  /**
   * Overwrites all three data columns of the row whose weight_id equals entryId; if no row
   * matches, nothing changes.
   */
  public void updateEntry(WeightEntry entry, int entryId){
    SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put("weight_date", entry.getDate());
    contentValues.put("weight_weight", entry.getWeight());
    contentValues.put("weight_is_flag", entry.getFlag());


    String table = tableName;
    String whereClause = "weight_id = ? ";
    String[] whereArgs = {String.valueOf(entryId)};
    sqLiteDatabase.update(table,contentValues,whereClause,whereArgs);
    sqLiteDatabase.close();
  }

  /**
   * Removes the row with this weight_id; a missing id deletes nothing.
   */
  public void deleteEntry(int entryId){
    SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
    String table = tableName;
    String whereClause = "weight_id = ? ";
    String[] whereArgs = {String.valueOf(entryId)};
    sqLiteDatabase.delete(table,whereClause,whereArgs);
    sqLiteDatabase.close();
  }

  /**
   * The aggregate yields a single row. On an empty table MIN is NULL, so the method returns null,
   * and the minimum is the smallest string rather than the earliest date.
   */
  public String getMinDate(){
    String date = null;
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    String query = " select MIN(weight_date)  from " + tableName;
    Cursor cursor = sqLiteDatabase.rawQuery(query, null);
    // This loop body runs once, because the aggregate query returns exactly one row.
    while (cursor.moveToNext()){
       date = cursor.getString(0);
    }
    cursor.close();
    return date;
  }

  public String getMaxDate(){
    String date = null;
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    String query = " select MAX(weight_date)  from " + tableName;
    Cursor cursor = sqLiteDatabase.rawQuery(query, null);
    while (cursor.moveToNext()){
       date = cursor.getString(0);
    }
    cursor.close();
    return date;
  }

  /**
   * Reads the single aggregate row with getFloat, so the weight is read as a number rather than
   * parsed from a string.
   */
  public float getMinWeight(){
    float weight = 0.0f;
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    String query = " select MIN(weight_weight) from " + tableName;
    Cursor cursor = sqLiteDatabase.rawQuery(query,null);
    while (cursor.moveToNext()){
       weight = cursor.getFloat(0);
    }
    cursor.close();
    return weight;
  }

  public float getMaxWeight(){
    float weight = 0.0f;
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    String query = " select MAX(weight_weight)  from " + tableName;
    Cursor cursor = sqLiteDatabase.rawQuery(query,null);
    while (cursor.moveToNext()){
      weight = cursor.getFloat(0);
    }
    cursor.close();
    return weight;
  }

  /**
   * SQLite computes AVG as a real, which is narrowed to float here; for example, weights 70 and
   * 71.5 give 70.75.
   */
  public float getAverageWeight(){
    float weight = 0.0f;
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    String query = " select AVG(weight_weight) from "  + tableName;
    Cursor cursor = sqLiteDatabase.rawQuery(query,null);
    while (cursor.moveToNext()){
      weight = cursor.getFloat(0);
    }
    cursor.close();
    return weight;
  }

  /**
   * BETWEEN includes both ends and compares strings. If either bound is null, no query runs and
   * the list comes back empty.
   */
  public ArrayList<Float> getWeightsBetween(String startDate, String endDate){
    ArrayList<Float> weights = new ArrayList<>();
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    Cursor cursor = null;
    if(startDate != null && endDate != null){
      String query  = " select weight_weight from "+ tableName + " where weight_date BETWEEN ? AND ? ";
      String[] selectionArgs = {startDate,endDate};
      cursor = sqLiteDatabase.rawQuery(query,selectionArgs);
    }
    // The null check covers the case where no query ran because a bound was null.
    if(cursor != null && cursor.moveToFirst()){
      do {
        float weight = Float.parseFloat(cursor.getString(cursor.getColumnIndex("weight_weight")));
        weights.add(weight);
      } while (cursor.moveToNext());
    }
    if(cursor != null)
    cursor.close();
    sqLiteDatabase.close();
    return weights;
  }

  /**
   * Uses the same inclusive string range as getWeightsBetween, but builds full WeightEntry objects
   * from each matching row.
   */
  public ArrayList<WeightEntry> getEntriesBetween(String startDate, String endDate){
    ArrayList<WeightEntry> entries = new ArrayList<>();
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    WeightEntry entry = null;
    Cursor cursor = null;
    if(startDate != null && endDate != null){
      String query  = " select * from "+ tableName + " where weight_date BETWEEN ? AND ? ";
      String[] selectionArgs = {startDate,endDate};
      cursor = sqLiteDatabase.rawQuery(query,selectionArgs);
    }
    if(cursor != null && cursor.moveToFirst()){
      do {
        entry = new WeightEntry(Integer.parseInt(cursor.getString(cursor.getColumnIndex("weight_id"))),
            cursor.getString(cursor.getColumnIndex("weight_date")),
            Float.parseFloat(cursor.getString(cursor.getColumnIndex("weight_weight"))),
            Integer.parseInt(cursor.getString(cursor.getColumnIndex("weight_is_flag"))));

         entries.add(entry);
      } while (cursor.moveToNext());
    }
    if(cursor != null)  cursor.close();
    sqLiteDatabase.close();
    return entries;
  }

  /**
   * Returns the first matching weight, or 0.0f when the date is absent, so a missing date cannot
   * be told apart from a stored weight of 0.
   */
  public float getWeightForDate(String date){
    float weight = 0.0f;
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    String table = tableName;
    String[] columns = {"weight_weight"};
    String selection = "weight_date = ? ";
    String[] selectionArgs = {date};
    Cursor cursor = sqLiteDatabase.query(table,columns,selection,selectionArgs,null,null,null);
    if(cursor.moveToFirst()){
      weight = Float.parseFloat(cursor.getString(cursor.getColumnIndex("weight_weight")));
    }
    cursor.close();
    return weight;
  }

  /**
   * Returns the date of the first row with weight_is_flag = 1 in result order. If several rows are
   * flagged, the rest are ignored; null means none are flagged.
   */
  public String getFlaggedDate(){
    String date = null;
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    String query = " select weight_date  from " + tableName + " where weight_is_flag = 1 ";
    Cursor cursor = sqLiteDatabase.rawQuery(query, null);
    if(cursor.moveToFirst()){
      date = cursor.getString(cursor.getColumnIndex("weight_date"));
    }
    cursor.close();
    return date;
  }

  /**
   * The argument is a LIKE pattern, so % and _ in it act as wildcards; for example, a month prefix
   * followed by % matches every day of that month. The last matching row in result order supplies
   * the weight.
   */
  public float getWeightLike(String date){
    float weight = 0.0f;
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    String query = " select weight_weight  from " + tableName + " where weight_date LIKE ? ";
    // String.valueOf turns a null date into the literal pattern "null".
    Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(date)});
    if(cursor.moveToLast()){
      weight = Float.parseFloat(cursor.getString(cursor.getColumnIndex("weight_weight")));
    }
    cursor.close();
    return weight;
  }

  /**
   * Returns the weight of the first flagged row, or 0.0f when no row is flagged.
   */
  public float getFlaggedWeight(){
    float weight = 0.0f;
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    String query = " select weight_weight  from " + tableName + " where weight_is_flag = 1 ";
    Cursor cursor = sqLiteDatabase.rawQuery(query, null);
    if(cursor.moveToFirst()){
      weight = Float.parseFloat(cursor.getString(cursor.getColumnIndex("weight_weight")));
    }
    cursor.close();
    return weight;
  }

  /**
   * Returns the first flagged row as a full entry, or null when no row is flagged.
   */
  public WeightEntry getFlaggedEntry(){
    WeightEntry entry = null;
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    String query = " select * from " + tableName + " where weight_is_flag = 1";
    Cursor cursor = sqLiteDatabase.rawQuery(query,null);
    if(cursor.moveToFirst()){
        entry  = new WeightEntry(Integer.parseInt(cursor.getString(cursor.getColumnIndex("weight_id"))),
            cursor.getString(cursor.getColumnIndex("weight_date")),
            Float.parseFloat(cursor.getString(cursor.getColumnIndex("weight_weight"))),
            Integer.parseInt(cursor.getString(cursor.getColumnIndex("weight_is_flag"))));
    }
    cursor.close();
    sqLiteDatabase.close();
    return  entry;
  }

  /**
   * Takes the weight from the last row of a query with no ORDER BY; an empty table gives 0.0f.
   */
  public float getLatestWeight(){
    float weight = 0.0f;
    SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
    String query = " select weight_weight  from " + tableName;
    Cursor cursor = sqLiteDatabase.rawQuery(query, null);
    if(cursor.moveToLast()) weight =  Float.parseFloat(cursor.getString(cursor.getColumnIndex("weight_weight")));
    cursor.close();
    return weight;
  }

}
