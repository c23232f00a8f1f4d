package Manipulator.manipulator;

class RomanceCodePage extends CodePageTable
{
    public RomanceCodePage()
    {
        int mappings[][] = {
            {0xC0, 192, 0}, //À
            {0xC8, 200, 0}, //È
            {0xCC, 204, 0}, //Ì
            {0xD2, 210, 0}, //Ò
            {0xD3, 211, 0}, //Ó
            {0xD9, 217, 0}, //Ù
            {0xE0, 224, 0}, //à
            {0xE8, 232, 0}, //è
            {0xEA, 234, 0}, //ê
            {0xEC, 236, 0}, //ì
            {0xEF, 239, 0}, //ï
            {0xF1, 241, 0}, //ñ
            {0xF2, 242, 0}, //ò
            {0xF3, 243, 0}, //ó
            {0xF9, 249, 0}, //ù
            {0xFB, 251, 0}, //û
        };
        
        loadMappings(mappings);
    }
}
